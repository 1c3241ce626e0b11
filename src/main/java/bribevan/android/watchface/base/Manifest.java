package bribevan.android.watchface.base;

/**
 * Holds permission names as string constants; nothing here is instantiated.
 */
public final class Manifest {
    public static final class permission {
        /**
         * central defined permission for c2dm communication.
         */
        public static final String C2D_MESSAGE = "bribevan.android.watchface.classic.permission.C2D_MESSAGE";
    }
}
