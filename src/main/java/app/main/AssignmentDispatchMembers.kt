package app.main

import androidx.lifecycle.MutableLiveData
import app.submitassignment.SubmitAssignmentViewModel

/* A member the merged [ObserverDispatcher] reads under the name of the class it was written against. */

/** The attachment picked in the assignment's list (-1: none), as the assignment screens keep it. */
val SubmitAssignmentViewModel.selectedPosition: MutableLiveData<Int>
    get() = selectedIndex
