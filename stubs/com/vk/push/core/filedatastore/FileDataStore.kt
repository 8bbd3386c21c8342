// Stand-in for the VK push SDK's com.vk.push.core.filedatastore.FileDataStore (AAR only): the model cache
// that keeps a model, such as the network policy route data.
package com.vk.push.core.filedatastore

import app.store.ModelCache

internal class FileDataStore(val cache: ModelCache)
