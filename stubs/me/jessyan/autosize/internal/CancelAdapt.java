/* Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan.autosize.internal, not served): marks an
 * Activity that AutoSize leaves unadapted. */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
