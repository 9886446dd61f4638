/*
 * Enumerates every t-way interaction when constructed, choosing t parameters in increasing index
 * order and every combination of their values.
 */
package interaction;

import java.util.ArrayList;
import java.util.List;

public class DataCenter {
	public int[] param;
	public int degree;
	/** Each interaction holds its t parameters, then their t values. */
	public List<int[]> interactions;
	public DataCenter(int[] param, int degree) {
		this.param = param;
		this.degree = degree;
		this.interactions = new ArrayList<int[]>();
		gen(new int[2 * degree], 0, 0);
	}
	/**
	 * Slot k takes each parameter from index from onward and each of its values; for param {3,3}
	 * and degree 2 this yields nine interactions.
	 */
	private void gen(int[] cur, int k, int from) {
		if (k == this.degree) {
			this.interactions.add(cur.clone());
			return;
		}
		for (int p = from; p < this.param.length; p++) {
			cur[k] = p;
			for (int v = 0; v < this.param[p]; v++) {
				cur[this.degree + k] = v;
				gen(cur, k + 1, p + 1);
			}
		}
	}
}
