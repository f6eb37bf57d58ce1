// Stand-in for the action engine SDK (com.xiaoyi.intentsdklibrary): a view description.
package com.xiaoyi.intentsdklibrary.Bean;

/**
 * Stand-in for the action engine SDK's view description bean. The app only stores it as a field of
 * DetailBean (serialised with Gson); no member of it is called.
 */
public class ViewBean {
}
