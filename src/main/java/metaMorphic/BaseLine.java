/*
 * Builds a covering array with ART_Cons from an eleven-entry parameter array and a degree taken
 * from the arguments, then defines two metamorphic relations as arrays of solver constraints.
 * BaseLine applies every relation to every row of the covering array and collects the follow-up
 * cases that MetaRelation.genOne produces. The source rows are written to a file, followed by the
 * follow-up rows, and the elapsed milliseconds are printed.
 */
package metaMorphic;

import ca.ART_Cons;

import constraint.CA_Constraint;

import interaction.DataCenter;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.chocosolver.solver.constraints.Constraint;

public class BaseLine {
	public List<int[]> sourceSet;
	public MetaRelation metaRelation;
	public List<int[]> followSet;
	public BaseLine(MetaRelation metaRelation, List<int[]> sourceSet) {
		this.metaRelation = metaRelation;
		this.sourceSet = sourceSet;
		this.followSet = new ArrayList<int[]>();
	}
	
	/**
	 * Order is source-major: all relations for the first row, then the next row. A null from
	 * genOne adds nothing, so followSet can hold fewer than sources times relations entries.
	 */
	public void process() {
		for (int[] source: this.sourceSet) {
			for (Constraint[] cs: metaRelation.MR) {
				int[] follow =  metaRelation.genOne(source, cs);
				if (follow != null) this.followSet.add(follow);
			}
		}
		
	}
	public static void main(String[] args) {
		long start = System.currentTimeMillis();

		
		// args[0] is a directory prefix, args[1] the degree and args[2] the output file index. For
		// example, "out/", "2" and "5" give the file out/2/5.txt, whose directory must already
		// exist.
		int degree = Integer.valueOf(args[1]);
		String path = args[0] + degree + "/"; 
		
		int[] param = new int[11];
		param[0] = 3;
		param[1] = 3;
		param[2] = 3;
		param[3] = 2;
		param[4] = 8;
		param[5] = 3;
		param[6] = 3;
		param[7] = 8;
		param[8] = 3;
		param[9] = 3;
		param[10] = 2;
		

		
		DataCenter dataCenter = new DataCenter(param, degree);
		CA_Constraint cacs = new CA_Constraint();
		cacs.init(dataCenter);
		

		
		MetaRelation metaRelation = new MetaRelation(cacs);
		// One slot per parameter plus slot 11, which holds a follow-value part for parameter 7.
		// The loop skips 5, 6 and 8 so that they can get nonzero offsets below.
		Constraint[] mr = new Constraint[param.length + 1];
		for (int i = 0; i < mr.length - 1; i++) {
			if (i == 5 || i == 6 || i == 8) continue;
			mr[i] = metaRelation.addMrPart_1(i,  "-",i, "=", 0);
		}
		mr[5] =metaRelation.addMrPart_1(5,  "-",5, "=", -1);
		mr[6] =metaRelation.addMrPart_1(6,  "-",6, "=", -1);
		mr[8] =metaRelation.addMrPart_1(8,  "-",8, "=", 1);
		mr[11] = metaRelation.addMrPart_forFollowValue(7, "=", 0);
		metaRelation.addMR(mr);
		
		// Four extra slots, 11 to 14, take follow- and source-value parts. Index 1 gets a
		// source-value part rather than the "-" form.
		Constraint[] mr1 = new Constraint[param.length + 4];
		for (int i = 0; i < mr1.length - 4; i++) {
			if (i == 1 || i == 2) continue;
			mr1[i] = metaRelation.addMrPart_1(i,  "-",i, "=", 0);
		}
		mr1[2] = metaRelation.addMrPart_1(2,  "-",2, "=", -1);
		mr1[1] = metaRelation.addMrPart_forSourceValue(1, "=", 1);
		mr1[11] = metaRelation.addMrPart_forFollowValue(1, "=", 0);
		mr1[12] = metaRelation.addMrPart_forFollowValue(3, "=", 0);
		mr1[13] = metaRelation.addMrPart_forFollowValue(4, "=", 4);
		mr1[14] = metaRelation.addMrPart_forSourceValue(0, "=", 1);
		metaRelation.addMR(mr1);
		

		
		int inputi = Integer.valueOf(args[2]);
		ART_Cons art = new ART_Cons(dataCenter, cacs);
		art.process();
		

		
		FileWriter fileWriter = null;
		String filename = path + inputi + ".txt";
		try {
			fileWriter = new FileWriter(filename);
			
			for(int[] i: art.coveringArray) {
				for(int j: i) {
					fileWriter.write(j + " ");
				}
				fileWriter.write("\r\n");
			}
			BaseLine baseLine = new BaseLine(metaRelation, art.coveringArray);
			baseLine.process();
			// The printed time covers setup, array generation and relation processing, and is
			// taken before the follow-up rows are written.
			long time = System.currentTimeMillis() - start;
			System.out.print(time);
			for(int[] i: baseLine.followSet) {
				for(int j: i) {
					fileWriter.write(j + " ");
				}
				fileWriter.write("\r\n");
			}
			fileWriter.close();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}
