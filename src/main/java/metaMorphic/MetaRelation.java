/*
 * Holds metamorphic relations as groups of Choco constraints on a separate model. The model has
 * paired source and follow variables, each copying the bounds of the matching CA_Constraint
 * variable. The helper methods build relation parts, addMR groups them, and genOne solves one
 * group for a given source row. genOne posts the group plus equalities fixing the source values
 * and reads a follow row if the model has a solution. It then resets the solver and unposts
 * everything, so the same model serves each later call.
 */
package metaMorphic;

import constraint.CA_Constraint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.chocosolver.solver.Model;
import org.chocosolver.solver.Settings;
import org.chocosolver.solver.Solver;
import org.chocosolver.solver.constraints.Constraint;
import org.chocosolver.solver.variables.IntVar;

public class MetaRelation {
	public List<Constraint[]> MR;
	public Model model;
	public IntVar[] sourceVars;
	public IntVar[] followVars;
	public MetaRelation(CA_Constraint cacs) {
		this.MR = new ArrayList<Constraint[]>();
		// Parts are created without being posted and are posted only for the length of a genOne
		// call, so the check on declared constraints is disabled.
		this.model = new Model(Settings.init().setCheckDeclaredConstraints(false));
		int n = cacs.vars.length;
		this.sourceVars = new IntVar[n];
		this.followVars = new IntVar[n];
		for (int i = 0; i < n; i++) {
			this.sourceVars[i] = this.model.intVar(cacs.vars[i].getLB(), cacs.vars[i].getUB());
			this.followVars[i] = this.model.intVar(cacs.vars[i].getLB(), cacs.vars[i].getUB());
		}
	}
	public void addMR(Constraint[] cs) {
		this.MR.add(cs);
	}
	public Constraint addMrPart_1(int i, String op, int j, String op2, int value) {
		// Builds followVars[i] op sourceVars[j] op2 value; for example, (0, "-", 0, "=", 1) means
		// follow0 - source0 = 1.
		return this.model.arithm(this.followVars[i], op, this.sourceVars[j], op2, value);
	}
	public Constraint addMrPart_forFollowValue(int i, String op, int value) {
		return this.model.arithm(this.followVars[i], op, value);
	}
	public Constraint addMrPart_forSourceValue(int i, String op, int value) {
		return this.model.arithm(this.sourceVars[i], op, value);
	}
	/** The follow row of source under cs, or null where none meets them. */
	public int[] genOne(int[] source, Constraint[] cs) {
		List<Constraint> posted = new ArrayList<Constraint>(Arrays.asList(cs));
		for (int i = 0; i < source.length; i++) {
			posted.add(this.model.arithm(this.sourceVars[i], "=", source[i]));
		}
		for (Constraint c: posted) c.post();
		Solver solver = this.model.getSolver();
		int[] follow = null;
		if (solver.solve()) {
			follow = new int[source.length];
			for (int i = 0; i < follow.length; i++) follow[i] = this.followVars[i].getValue();
		}
		// Resetting and unposting undo this call's constraints, so the next call starts from the
		// bare model.
		solver.reset();
		for (Constraint c: posted) this.model.unpost(c);
		return follow;
	}
}
