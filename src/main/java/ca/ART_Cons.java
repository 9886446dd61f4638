/*
 * Builds a covering array greedily. Each round draws ten random solutions from the shared
 * constraint model and keeps the one that covers the most interactions not yet covered. It then
 * removes the interactions that row covers, and rounds repeat until none remain. Rows are read
 * from the solver's variable values, and coverage is checked against the DataCenter interaction
 * layout.
 */
package ca;

import constraint.CA_Constraint;

import interaction.DataCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.chocosolver.solver.Solver;
import org.chocosolver.solver.search.strategy.Search;

public class ART_Cons {
	public DataCenter dataCenter;
	public CA_Constraint cacs;
	public List<int[]> coveringArray;
	public ART_Cons(DataCenter dataCenter, CA_Constraint cacs) {
		this.dataCenter = dataCenter;
		this.cacs = cacs;
		this.coveringArray = new ArrayList<int[]>();
	}
	public void process() {
		List<int[]> uncovered = new ArrayList<int[]>(this.dataCenter.interactions);
		Solver solver = this.cacs.model.getSolver();
		Random random = new Random();
		while (!uncovered.isEmpty()) {
			int[] best = null;
			long bestCount = 0;
			for (int c = 0; c < 10; c++) {
				solver.reset();
				solver.setSearch(Search.randomSearch(this.cacs.vars, random.nextLong()));
				solver.solve();
				int[] row = new int[this.cacs.vars.length];
				for (int i = 0; i < row.length; i++) row[i] = this.cacs.vars[i].getValue();
				long count = uncovered.stream().filter(in -> covers(row, in)).count();
				// Only a strictly larger count replaces the best, so a round where no candidate
				// covers anything leaves best null and is retried.
				if (count > bestCount) {
					best = row;
					bestCount = count;
				}
			}
			if (best == null) continue;
			int[] chosen = best;
			this.coveringArray.add(chosen);
			uncovered.removeIf(in -> covers(chosen, in));
		}
	}
	private boolean covers(int[] row, int[] interaction) {
		int t = this.dataCenter.degree;
		for (int k = 0; k < t; k++) {
			// For t=2, the interaction [p0, p1, v0, v1] matches a row only when row[p0]==v0 and
			// row[p1]==v1.
			if (row[interaction[k]] != interaction[t + k]) return false;
		}
		return true;
	}
}
