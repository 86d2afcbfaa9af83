/*
 * Gives subclasses the repository manager to obtain services from; onDestroy clears it, so a model
 * must not issue requests after it is destroyed.
 */
package com.dravator.xinhuasdk.mvp;

import com.dravator.xinhuasdk.integration.RepositoryManager;

/**
 * Base of the contract models; requests go through the repository manager.
 */
public class BaseModel implements IModel {
    protected RepositoryManager repositoryManager;

    public BaseModel(RepositoryManager repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        this.repositoryManager = null;
    }
}
