package app.tabs;

import java.util.ArrayList;

/** The repair list's tab titles, in pager order. */
public final class TabTitleProvider {
    private TabTitleProvider() {
    }

    /** A new list each call, so a caller may change its copy. */
    public static ArrayList<String> getTabTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待维修");
        titles.add("已驳回");
        titles.add("已完工");
        return titles;
    }
}
