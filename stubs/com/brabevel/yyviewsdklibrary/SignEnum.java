// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary), which no registry serves.
package com.brabevel.yyviewsdklibrary;

/**
 * The signatures YYSDK.isRightSign can be asked about.
 */
public enum SignEnum {
    alijia2021
}
