// Stand-in for thoughtbot expandable-recycler-view's OnGroupClickListener: told the flat position of a
// group row that was tapped, after the tap expanded or collapsed it.
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
    boolean onGroupClick(int flatPos);
}
