/*
 * Declares a single custom permission name, scoped to the app's package, inside a nested holder
 * class.
 */
package com.brinezo.propretymanager.juxian;

/**
 * Manifest <br />
 * <p/>
 * 清单文件常量
 *
 */
public final class Manifest {

    public final static class permission {

        public static final String JPUSH_MESSAGE = "com.brinezo.propretymanager.juxian.permission.JPUSH_MESSAGE";
    }

}
