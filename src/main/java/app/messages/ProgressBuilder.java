package app.messages;

import z0.k0_2;

    public final class ProgressBuilder extends k0_2 {
        private ProgressBuilder() {
            super(ModeMessage.DEFAULT_INSTANCE);
        }

        ProgressBuilder(int i) {
            this();
        }

        /**
         * Every setter calls k before touching j; keep that call first in new setters.
         */
        public final void setPlacement(int placementNumber) {
            k();
            ModeMessage.access$000((ModeMessage) this.j, placementNumber);
        }

        public final void setKind(int kindNumber) {
            k();
            ModeMessage.setMode((ModeMessage) this.j, kindNumber);
        }
    }
