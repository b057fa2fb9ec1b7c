/*
 * Empty FileProvider subclass that gives Bugly a distinct provider class to declare in the
 * manifest.
 */
package com.lc.dxalg.bugly;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
