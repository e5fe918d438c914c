/*
 * Holds the app's custom permission names as string constants, grouped like Android's generated
 * Manifest class.
 */
package com.garrino.concoursinfirmier;

public final class Manifest {
    public static final class permission {
        public static final String GAMIFICATION="com.garrino.concoursinfirmier.permission.GAMIFICATION";
        public static final String C2D_MESSAGE="com.garrino.concoursinfirmier.gcm.permission.C2D_MESSAGE";
    }
}
