/*
 * Builds a Choco model with one integer variable per parameter, whose domain runs from 0 to that
 * parameter's count minus one; init must run before model or vars are read.
 */
package constraint;

import interaction.DataCenter;

import org.chocosolver.solver.Model;
import org.chocosolver.solver.variables.IntVar;

public class CA_Constraint {
	public Model model;
	public IntVar[] vars;
	public void init(DataCenter dataCenter) {
		this.model = new Model();
		this.vars = new IntVar[dataCenter.param.length];
		for (int i = 0; i < this.vars.length; i++) {
			this.vars[i] = this.model.intVar(0, dataCenter.param[i] - 1);
		}
	}
}
