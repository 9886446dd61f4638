/*
 * Tests BaseLine in two ways. The first checks that one run of main writes rows covering a fixed
 * number of distinct value pairs. The second checks that process keeps only the follow rows its
 * relation allows.
 */
package metaMorphic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import constraint.CA_Constraint;

import interaction.DataCenter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.chocosolver.solver.constraints.Constraint;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BaseLineTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mainWritesRowsCoveringEveryPair() throws Exception {
		File dir = tmp.newFolder("2");
		// The test reads its output from folder 2, file 1.txt, matching the second and third
		// arguments.
		BaseLine.main(new String[] {tmp.getRoot() + "/", "2", "1"});
		Set<String> pairs = new HashSet<String>();
		for (String line: Files.readAllLines(new File(dir, "1.txt").toPath())) {
			String[] v = line.trim().split(" ");
			for (int p = 0; p < v.length; p++) {
				// Each key records two column indices and their values, so the set size counts
				// distinct value pairs across all rows.
				for (int q = p + 1; q < v.length; q++) pairs.add(p + ":" + v[p] + "," + q + ":" + v[q]);
			}
		}
		assertEquals(741, pairs.size());
	}

	@Test
	public void processKeepsFollowRowsThatMeetTheRelation() {
		DataCenter dataCenter = new DataCenter(new int[] {3, 3}, 2);
		CA_Constraint cacs = new CA_Constraint();
		cacs.init(dataCenter);
		MetaRelation mr = new MetaRelation(cacs);
		// The relation requires follow0 = source0 + 1, follow1 = 0 and source1 = 1.
		mr.addMR(new Constraint[] {mr.addMrPart_1(0, "-", 0, "=", 1), mr.addMrPart_forFollowValue(1, "=", 0),
				mr.addMrPart_forSourceValue(1, "=", 1)});
		BaseLine baseLine = new BaseLine(mr, Arrays.asList(new int[] {0, 1}, new int[] {2, 1}, new int[] {0, 2}, new int[] {1, 1}));
		baseLine.process();
		// Sources {0,1} and {1,1} give {1,0} and {2,0}. Source {2,1} would need follow0 = 3, which
		// lies outside 0..2, and {0,2} breaks source1 = 1, so only two rows remain.
		assertArrayEquals(new int[][] {{1, 0}, {2, 0}}, baseLine.followSet.toArray());
	}
}
