/*
 * Declares a FileProvider subclass with no members, so it behaves exactly like androidx
 * FileProvider.
 */
package com.brabevel.definehand.Util;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
