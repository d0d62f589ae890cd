package app.rooms.gradedview

import android.os.Bundle
import com.branelor.agwsria.R
import androidx.navigation.NavDirections as v_2

data class ViewGradedAssessment(
    val assessmentId: String,
    val title: String,
    val points: String,
    val maxPoints: String,
    val questionCount: String
) : v_2 {
    /**
     * These keys must match the ones fromBundle reads, or building the arguments throws for a
     * missing key.
     */
    override val arguments get() = Bundle().apply {
        putString("assessmentId", assessmentId)
        putString("title", title)
        putString("points", points)
        putString("maxPoints", maxPoints)
        putString("questionCount", questionCount)
    }

    override val actionId get() = R.id.viewGradedAssessment
}
