/*
 * Cleans amen records: a record whose forYouAmen holds one of two placeholder values gets that
 * count zeroed, and is dropped if nothing else remains. Any other record passes through as it is.
 */
package com.selravel.debug

import com.selravel.bean.dao.AmenInfoDbTable

object AmenInfoFilter {
    fun filterRecords(records: List<AmenInfoDbTable>): List<AmenInfoDbTable> {
        return records.mapNotNull { record ->
            val filteredRecord = if (isPlaceholderAmen(record)) {
                /**
                 * The copy has forYouAmen set to 0, so it survives only through another amen count
                 * or a positive challenge; when takeIf returns null here, mapNotNull drops the
                 * record.
                 */
                copyWithoutPlaceholder(record).takeIf { hasAnyAmen(it) || it.challenge > 0 }
            } else {
                record
            }
            filteredRecord
        }
    }

    fun hasAnyAmen(record: AmenInfoDbTable): Boolean {
        return record.vodMorningAmen > 0 ||
            record.vodNightAmen > 0 ||
            record.dodAmen > 0 ||
            (record.forYouAmen > 0 && !isPlaceholderAmen(record))
    }

    fun isPlaceholderAmen(record: AmenInfoDbTable): Boolean {
        return record.forYouAmen == 4200420 || record.forYouAmen == 4200421
    }

    fun copyWithoutPlaceholder(record: AmenInfoDbTable): AmenInfoDbTable {
        return AmenInfoDbTable(
            record.localID,
            record.date,
            record.userId,
            record.vodMorningAmen,
            record.vodNightAmen,
            record.dodAmen,
            if (isPlaceholderAmen(record)) 0 else record.forYouAmen,
            record.challenge,
            record.isSycnServer,
            record.vodDayLocateId,
            record.vodNightLocateId,
            record.dodLocateId
        ).also { newRecord ->
            newRecord.uTime = record.uTime
            newRecord.objId = record.objId
        }
    }
}
