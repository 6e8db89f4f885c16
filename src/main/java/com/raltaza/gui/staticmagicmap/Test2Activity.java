package com.raltaza.gui.staticmagicmap;

import android.app.Activity;

/**
 * An Activity subclass that declares no members of its own.
 */
public class Test2Activity  extends Activity {
}
