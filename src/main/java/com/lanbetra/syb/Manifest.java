/*
 * Declares one custom permission name as a string constant in the nested permission class.
 */
package com.lanbetra.syb;

public final class Manifest {
    
    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.lanbetra.syb.permission.JPUSH_MESSAGE";
    }
}
