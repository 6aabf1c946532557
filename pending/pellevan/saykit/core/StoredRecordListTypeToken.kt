package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps the generic List<StoredRecord> type available at runtime for Gson.
 */
class StoredRecordListTypeToken : TypeToken<List<StoredRecord>>()
