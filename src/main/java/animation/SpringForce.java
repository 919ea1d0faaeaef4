/*
 * Solves a damped spring in closed form: given a position, a velocity and the elapsed time,
 * updateState returns the new value and velocity around finalPosition. On the first call it
 * derives the decay rates or the damped frequency from dampingRatio and naturalFrequency. It then
 * picks the over-damped, critically damped or under-damped solution. Results go into one shared
 * d_2 that every call reuses.
 */
package animation;

import app.ui.callbacks.UtilityCallback;

import animation.d_2;

public final class SpringForce {
    public final d_2 state;
    public double dampingRatio;
    public double naturalFrequency;
    public boolean initialized;
    public double finalPosition;
    public double gammaPlus;
    public double gammaMinus;
    public double dampedFrequency;
    public double coefficientA;
    public double coefficientB;
    public double valueThreshold;
    public double velocityThreshold;

    /**
     * Defaults are a natural frequency of sqrt(1500), about 38.73 per second, and a damping ratio
     * of 0.5. This constructor also sets the final position; the no-argument one leaves it at the
     * Double.MAX_VALUE marker, which updateState rejects.
     */
    public SpringForce(float f) {
        this.naturalFrequency = Math.sqrt(1500.0d);
        this.dampingRatio = 0.5d;
        this.initialized = false;
        this.finalPosition = Double.MAX_VALUE;
        this.state = new d_2(0);
        this.finalPosition = f;
    }

    public SpringForce() {
        this.naturalFrequency = Math.sqrt(1500.0d);
        this.dampingRatio = 0.5d;
        this.initialized = false;
        this.finalPosition = Double.MAX_VALUE;
        this.state = new d_2(0);
    }

    public final d_2 updateState(double position, double velocity, long elapsedMillis) {
        double newPosition;
        double newVelocity;
        // The derived constants are computed once, so changing dampingRatio or naturalFrequency
        // after the first call does not refresh them.
        if (!this.initialized) {
            if (this.finalPosition != Double.MAX_VALUE) {
                double ratio = this.dampingRatio;
                if (ratio > 1.0d) {
                    // Over-damped roots are gamma = -ratio*w ± w*sqrt(ratio²-1); with ratio 2 and
                    // w 10 they are about -2.68 and -37.32.
                    this.gammaPlus = ((-ratio) * this.naturalFrequency) + (Math.sqrt((ratio * ratio) - 1.0d) * this.naturalFrequency);
                    double currentRatio = this.dampingRatio;
                    double frequency = this.naturalFrequency;
                    this.gammaMinus = (-currentRatio) * frequency;
                    this.gammaMinus = this.gammaMinus - (Math.sqrt((currentRatio * currentRatio) - 1.0d) * frequency);
                } else if (ratio >= 0.0d && ratio < 1.0d) {
                    // With the defaults, ratio 0.5 gives sqrt(0.75)*38.73, about 33.54; a ratio of
                    // exactly 1 needs no constant here.
                    this.dampedFrequency = Math.sqrt(1.0d - (ratio * ratio)) * this.naturalFrequency;
                }
                this.initialized = true;
            } else {
                // Reached when no final position was set: the illegal state is reported through
                // UtilityCallback and null is returned.
                UtilityCallback.throwIllegalState("Error: Final position of the spring must be set before the animation starts");
                return null;
            }
        }
        // A 16 ms frame becomes 0.016 s.
        double seconds = elapsedMillis / 1000.0d;
        double target = this.finalPosition;
        // The closed forms work in displacement from the target, which is added back once the new
        // position is known.
        double displacement = position - target;
        double damping = this.dampingRatio;
        // Over-damped, critically damped and under-damped solutions of the spring equation.
        if (damping > 1.0d) {
            double minus = this.gammaMinus;
            double plus = this.gammaPlus;
            // Position is (x0-c)e^(gammaMinus t) + c e^(gammaPlus t); this c makes t = 0 give back
            // position x0 and velocity v0.
            double coefficient = ((minus * displacement) - velocity) / (minus - plus);
            newVelocity = (Math.pow(2.718281828459045d, minus * seconds) * ((displacement - coefficient) * minus)) + (Math.pow(2.718281828459045d, plus * seconds) * (coefficient * plus));
            double minusTerm = Math.pow(2.718281828459045d, this.gammaMinus * seconds) * ((displacement - coefficient) * 1.0d);
            double currentPlus = this.gammaPlus;
            newPosition = (Math.pow(2.718281828459045d, seconds * currentPlus) * (coefficient * 1.0d)) + minusTerm;
        } else {
            double currentVelocity = velocity;
            if (damping == 1.0d) {
                double frequency = this.naturalFrequency;
                // Critically damped form: x = (x0 + (v0 + w x0) t) e^(-w t), and the velocity is
                // its derivative.
                double slope = currentVelocity + (frequency * displacement);
                double offset = displacement + (slope * seconds);
                newPosition = Math.pow(2.718281828459045d, (-frequency) * seconds) * offset;
                newVelocity = (Math.pow(2.718281828459045d, (-this.naturalFrequency) * seconds) * slope) + (Math.pow(2.718281828459045d, -this.naturalFrequency * seconds) * offset * (-this.naturalFrequency));
            } else {
                double inverse = 1.0d / this.dampedFrequency;
                double frequency = this.naturalFrequency;
                // Under-damped form: x = e^(-ratio w t)(x0 cos(wd t) + (ratio w x0 + v0)/wd sin(wd
                // t)); at t = 0 the velocity works out to v0.
                double sineCoefficient = inverse * ((damping * frequency * displacement) + currentVelocity);
                double decay = Math.pow(2.718281828459045d, (-damping) * frequency * seconds);
                newPosition = ((Math.sin(this.dampedFrequency * seconds) * sineCoefficient) + (Math.cos(this.dampedFrequency * seconds) * displacement)) * decay;
                double negativeRatio = -this.dampingRatio;
                double currentFrequency = this.naturalFrequency;
                double velocityDecay = Math.pow(2.718281828459045d, negativeRatio * currentFrequency * seconds);
                double damped = this.dampedFrequency;
                newVelocity = (((Math.cos(damped * seconds) * (sineCoefficient * damped)) + (Math.sin(damped * seconds) * ((-damped) * displacement))) * velocityDecay) + ((-currentFrequency) * newPosition * this.dampingRatio);
            }
        }
        double absolutePosition = newPosition + target;
        // Overwrites the shared state, so a caller must read value and velocity before the next
        // call.
        d_2 result = this.state;
        result.value = (float) absolutePosition;
        result.velocity = (float) newVelocity;
        return result;
    }
}
