// Stand-in for the showcase library's DismissType: how a GuideView is closed.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    targetView
}
