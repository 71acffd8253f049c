// Stand-in for the host's quantity: a number of pieces.
package de.cyvelix.util.number;

public class Amount {
    private final double value;

    public Amount(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
