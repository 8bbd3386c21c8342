package app.push;

import core.PackageSettings;

import data.TokenStore;

import features.FeatureManager;

import kotlin.jvm.internal.Intrinsics;
import log.Logger;

import logging.LoggerFactory;

public final class PushTokenCleaner {

    public final TokenStore tokenStore;

    public final PackageSettings settings;

    public final FeatureManager featureManager;

    public final kotlinx.coroutines.CoroutineScope scope;

    public final Logger logger;

    /**
     * Only featureManager goes through the checkNotNullParameter check; tokenStore and settings are stored as
     * passed. The logger is the root logger under a fixed tag.
     */
    public PushTokenCleaner(TokenStore tokenStore, PackageSettings settings, FeatureManager featureManager) {
        kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
        Intrinsics.checkNotNullParameter(featureManager, "featureManager");
        this.tokenStore = tokenStore;
        this.settings = settings;
        this.featureManager = featureManager;
        this.scope = scope;
        this.logger = LoggerFactory.root.withTag("DeleteExpiredPushTokenUseCase");
    }
}
