package faith.achievement2

// The achievement trackers and screens name these beans without the "Faith" prefix.
typealias AchievementRewardData = FaithAchievementRewardData
typealias AchievementRewardBean = FaithAchievementRewardBean
typealias AchievementDetailBean = FaithAchievementDetailBean
typealias AchievementItemBean = FaithAchievementItemBean
typealias AchievementStageItemBean = FaithAchievementDetailItemBean
