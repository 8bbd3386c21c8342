// Stand-in for the VK push SDK's legacy data (AAR only): a legacy file and its text.
package migration

import java.io.File

class LegacyData(val file: File, val text: String)
