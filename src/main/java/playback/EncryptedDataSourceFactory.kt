package playback

import android.content.Context
import androidx.media3.datasource.DataSource
import com.ralrebex.audio.EncryptedAudioDataSource

/**
 * Creates the player's data sources. [encryptionKeys] maps track ids to their key strings; it is
 * read when each data source is created, so keys added later reach later data sources.
 */
class EncryptedDataSourceFactory(
  private val context: Context,
  private val encryptionKeys: Map<String, Any>,
) : DataSource.Factory {
  override fun createDataSource(): DataSource =
    EncryptedAudioDataSource(context, encryptionKeys.mapValues { it.value.toString() })
}
