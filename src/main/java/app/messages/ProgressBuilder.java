/*
 * Builds a ModeMessage. Each setter copies the instance on first write, then delegates to a static
 * ModeMessage method: setPlacement calls setCount and setKind calls setMode.
 */
package app.messages;

import protobuf.Builder;

    public final class ProgressBuilder extends Builder {
        private ProgressBuilder() {
            // Starts from the shared ModeMessage default.
            super(ModeMessage.DEFAULT_INSTANCE);
        }

        ProgressBuilder(int i) {
            this();
        }

        /**
         * Every setter calls copyOnWrite before touching instance; keep it first in new setters.
         */
        public final void setPlacement(int placementNumber) {
            copyOnWrite();
            ModeMessage.setCount((ModeMessage) this.instance, placementNumber);
        }

        public final void setKind(int kindNumber) {
            copyOnWrite();
            // The value passes through to ModeMessage.setMode unchanged.
            ModeMessage.setMode((ModeMessage) this.instance, kindNumber);
        }
    }
