/*
 * Holds up to three category ids, each paired with its maximum weight.
 */
package it.rallenex.rallenex.models.weights;

public class Weight {
	
	public String first_id;
	public double first_max_weight;

	public String second_id;
	public double second_max_weight;

	public String third_id;
	public double third_max_weight;
}
