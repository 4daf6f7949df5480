/*
 * Tracks which streak milestones a user has already received for a streak segment, and stores them
 * as text through read and write functions that default to PrefsHelper. findRecoveryDay decides
 * whether the current streak count is a milestone still to be shown, and it seeds the store when
 * nothing is saved yet. recordClaims then saves the shown milestone together with any milestones
 * passed over on the way. Claims are matched to the current segment by overlapping start and end
 * strings. Both methods return without touching storage when the snapshot has no latest segment.
 */
package com.selravel.result.streak

import prefs.PrefsHelper

class AmenStreakMilestoneStore(
    userId: String,
    private val readValue: (String) -> String? = { PrefsHelper.getString(it) },
    private val writeValue: (String, String) -> Unit = { key, value -> PrefsHelper.putString(key, value) },
) {
    private val storageKey = "amen_result_streak_0420_milestone_state_$userId"

    fun findRecoveryDay(
        snapshot: AmenStreakSnapshot,
        beforeDays: Int,
        isNewCompletion: Boolean,
    ): Int {
        val start = snapshot.latestSegmentStart ?: return 0
        val end = snapshot.latestSegmentEnd ?: return 0
        val claims = loadClaims()
        // With nothing stored, milestones up to the smaller of beforeDays and the current streak
        // are saved as unshown claims, so they are not offered later.
        if (claims == null) {
            val legacyMilestones = StreakMilestones.milestonesBetween(
                before = 0,
                after = minOf(beforeDays, snapshot.streakDays),
            )
            saveClaims(legacyMilestones.map { node -> Claim(start, end, node, shown = false) })
        }
        // A non-zero result comes only from a new completion that lands exactly on a milestone not
        // yet claimed for an overlapping segment.
        return if (isNewCompletion && StreakMilestones.isMilestone(snapshot.streakDays)) {
            // After seeding, claims is still null, so the store is read again to pick up the
            // seeded entries.
            val currentClaims = claims ?: loadClaims().orEmpty()
            if (currentClaims.any { it.node == snapshot.streakDays && it.overlaps(start, end) }) {
                0
            } else {
                snapshot.streakDays
            }
        } else {
            0
        }
    }

    fun recordClaims(
        snapshot: AmenStreakSnapshot,
        beforeDays: Int,
        shownNode: Int,
    ) {
        val start = snapshot.latestSegmentStart ?: return
        val end = snapshot.latestSegmentEnd ?: return
        // Zero or a negative value means nothing was shown, so nothing is recorded.
        if (shownNode <= 0) return

        val existingClaims = loadClaims().orEmpty().toMutableList()
        // Nodes between beforeDays and shownNode that are not already claimed are added, and only
        // shownNode is flagged as shown.
        StreakMilestones.milestonesBetween(beforeDays, shownNode).forEach { node ->
            val alreadyClaimed = existingClaims.any { it.node == node && it.overlaps(start, end) }
            if (!alreadyClaimed) {
                existingClaims += Claim(start, end, node, shown = node == shownNode)
            }
        }
        // Makes sure shownNode is stored even when milestonesBetween did not include it.
        val shownClaim = existingClaims.any { it.node == shownNode && it.overlaps(start, end) }
        if (!shownClaim) {
            existingClaims += Claim(start, end, shownNode, shown = true)
        }
        saveClaims(existingClaims)
    }

    // Stored as a "v1" header line followed by one "start,end,node,shown|skipped" line per claim.
    private fun loadClaims(): List<Claim>? {
        val raw = readValue(storageKey) ?: return null
        // Data without the v1 header loads as an empty list rather than null, so it does not
        // trigger seeding; lines that are not four fields or have no integer node are dropped.
        if (!raw.startsWith("v1\n")) return emptyList()
        return raw.lineSequence()
            .drop(1)
            .mapNotNull { line ->
                val parts = line.split(',')
                if (parts.size != 4) return@mapNotNull null
                val node = parts[2].toIntOrNull() ?: return@mapNotNull null
                Claim(parts[0], parts[1], node, parts[3] == "shown")
            }
            .toList()
    }

    private fun saveClaims(claims: List<Claim>) {
        val raw = "v1\n" + claims.joinToString("\n") { claim ->
            "${claim.start},${claim.end},${claim.node},${if (claim.shown) "shown" else "skipped"}"
        }
        writeValue(storageKey, raw)
    }

    private data class Claim(
        val start: String,
        val end: String,
        val node: Int,
        val shown: Boolean,
    ) {
        fun overlaps(otherStart: String, otherEnd: String): Boolean {
            // Closed-interval overlap by string comparison: segment "a".."c" overlaps "b".."d"
            // because "a" <= "d" and "b" <= "c".
            return start <= otherEnd && otherStart <= end
        }
    }
}
