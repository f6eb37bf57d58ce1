// Stand-in for the maker's view SDK entry point (com.youyi.yyviewsdklibrary.YYSDK). The signature
// (licence) check cannot know the maker's certificate, so it always refuses.
package com.youyi.yyviewsdklibrary;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }
}
