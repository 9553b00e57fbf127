// Stand-in for the maker's screen capture library (com.brabevel.yyscreencutlibrary), which no registry serves.
package com.brabevel.yyscreencutlibrary;

/**
 * Posted on EventBus to bring the app's main screen up.
 */
public class ShowMainActivity {
}
