// Stand-in for the maker's view SDK signature names (com.youyi.yyviewsdklibrary.SignEnum).
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    alijia
}
