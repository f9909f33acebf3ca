// Stand-in for the ViewFlow widget library, which no registry serves: the home tab only declares a
// field of this type, so the type alone is given.
package org.taptwo.android.widget;

public class ViewFlow {
}
