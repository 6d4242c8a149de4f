/*
 * Declares an empty final class with no fields or methods.
 */
package com.elvebex.universalremote.util;

public final class AleftDialogCustomUtils {

}
