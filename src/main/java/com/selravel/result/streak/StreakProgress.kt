package com.selravel.result.streak

/** The calculator's name for the streak snapshot that the result screen and stores read. */
typealias StreakProgress = AmenStreakSnapshot
