/*
 * Tracks the running weight of one category against its maximum, where a maximum of zero means the
 * category has no limit.
 */
package it.rallenex.rallenex.models.weights;

public class CategoryBubble {

    public String categoryId;
    public double maxWeight;
    public double currentWeight;

    public CategoryBubble(String categoryId, double maxWeight, double currentWeight) {
        this.categoryId = categoryId;
        this.maxWeight = maxWeight;
        this.currentWeight = currentWeight;
    }

    public void add(double weight) {
        if (maxWeight > 0) {
            // Negative weights subtract, but the total is floored at zero: 2 plus -5 gives 0.
            currentWeight = Math.max(0, currentWeight + weight);
        }
    }

    public boolean isValid(double weight) {
        return maxWeight == 0 || (currentWeight + weight) <= maxWeight;
    }

}
