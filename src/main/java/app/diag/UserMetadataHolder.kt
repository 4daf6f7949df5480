/*
 * Exposes a UserMetadata value through the MetadataProvider interface.
 */
package app.diag

import metadata.UserMetadata
import provider.MetadataProvider

class UserMetadataHolder(private val userMetadata: UserMetadata) : MetadataProvider
