// Replacement for FirebaseUI's LoadingState: where a FirestorePagingAdapter's loading stands.
package com.firebase.ui.firestore.paging;

public enum LoadingState {
    LOADING_INITIAL,
    LOADING_MORE,
    LOADED,
    FINISHED,
    ERROR
}
