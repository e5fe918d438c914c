// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.ui.adapter.interfaces;

public interface IRecyclerViewType {

    int getViewType(int position);
}
