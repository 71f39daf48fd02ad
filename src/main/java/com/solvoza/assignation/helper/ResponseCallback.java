/*
 * Gives the caller separate entry points for the same data type T, so one handler can replace the
 * list and the other can append to it.
 */
package com.solvoza.assignation.helper;

/**
 * Answer of a list request, told apart by the mode that asked for it: a refresh replaces the
 * list, a load-more appends to it.
 */
public interface ResponseCallback<T> {

    void onRefreshResponse(T data);

    void onLoadMoreResponse(T data);
}
