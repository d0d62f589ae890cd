/*
 * Rebuilds MainActivity's bottom navigation bar from scratch every time the observed section list
 * changes.
 */
package main

import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.branelor.app.main.activity.MainActivity
import sections.Section
import sections.SectionType

/**
 * MainActivity's observer of the chosen school's sections ([kind] 0): one button per section in
 * the bottom navigation; a tap selects that section. Settings is reached from the sections menu.
 */
class ActivityListObserver(private val kind: Int, private val activity: MainActivity) : Observer<List<Section>?> {
    override fun onChanged(value: List<Section>?) {
        if (kind != 0) return
        val bar = activity.binding.bottomNavigation
        // Clearing first makes each update replace the buttons instead of adding to them. A null
        // list leaves the bar empty.
        bar.removeAllViews()
        // SETTINGS sections are skipped, and the buttons keep the list's order.
        value.orEmpty().filter { it.type != SectionType.SETTINGS }.forEach { section ->
            bar.addView(
                Button(activity).apply {
                    text = section.title
                    // Titles are shown as given, not uppercased by the button style.
                    isAllCaps = false
                    // The click captures this section's id and type and hands both to the sections
                    // repository.
                    setOnClickListener { activity.mainViewModel.sectionsRepository.selectSection(section.id, section.type) }
                },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
        }
    }
}
