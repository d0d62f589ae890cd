package schoolinfo

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import testsupport.AppLauncher

/** The app started and signed in through the sign-in form, on the school side. */
abstract class SchoolSide : AppLauncher() {

    fun signIn() {
        launch()
        find<EditText>("et_email")!!.setText("grace.parker@example.org")
        find<EditText>("et_password")!!.setText("parent-pass-1")
        find<Button>("btn_login")!!.performClick()
        settle()
    }

    /**
     * The shown view [name] (a list: once it has rows), settling until it is there: on a busy
     * machine an answer can take longer than settle's quiet time.
     */
    fun <T : View> await(name: String, maxMs: Long = 30_000): T {
        val end = System.currentTimeMillis() + maxMs
        while (true) {
            val view = find<T>(name)
            if (view != null && (view !is RecyclerView || view.childCount > 0)) return view
            if (System.currentTimeMillis() > end) throw AssertionError("$name is not shown: ${screenText()}")
            settle()
        }
    }

    /** Taps the school section button titled [title]. */
    fun openSection(title: String) {
        val bar = await<ViewGroup>("bottom_navigation")
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<Button>().first { it.text == title }.performClick()
        settle()
    }

    /** The fragments the main navigation host shows. */
    fun fragments(): List<Fragment> = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments

    /** The texts of each row a list shows. */
    fun rows(list: RecyclerView): List<List<String>> = (0 until list.childCount).map { screenText(list.getChildAt(it)) }
}
