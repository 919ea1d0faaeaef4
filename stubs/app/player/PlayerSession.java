// Stand-in for a renamed media3 player interface as the player view's track dialog uses it; only a library case uses it.
package app.player;

public class PlayerSession {

    public boolean hasCommand(int command) {
        return false;
    }

    public Parameters getParameters() {
        return new Parameters();
    }

    public void setParameters(Parameters parameters) {
    }

    public static class Parameters {

        public Builder buildUpon() {
            return new Builder();
        }
    }

    public static class Builder {

        public Builder addOverride(ProgressCallback override) {
            return this;
        }

        public Builder setTypeDisabled(int trackType, boolean disabled) {
            return this;
        }

        public Parameters build() {
            return new Parameters();
        }
    }
}
