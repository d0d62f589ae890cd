/*
 * Room type converter that parses a JSON string into a list of strings with Gson, returning an
 * empty list when parsing throws.
 */
package app.chat

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {
    val gson = Gson()

    @TypeConverter
    fun parseStringList(value: String?): List<String> {
        return try {
            gson.fromJson<List<String>>(value, StringListType().type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    class StringListType : TypeToken<List<String>>()

}
