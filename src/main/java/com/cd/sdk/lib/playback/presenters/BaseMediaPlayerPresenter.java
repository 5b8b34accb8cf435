/*
 * Presenter base that keeps the player view it drives in a public field, set once by the
 * constructor.
 */
package com.cd.sdk.lib.playback.presenters;

import com.cd.sdk.lib.interfaces.playback.IBaseMediaPlayer;

public abstract class BaseMediaPlayerPresenter<T extends IBaseMediaPlayer>
{
    public T _view;

    public BaseMediaPlayerPresenter(T playerView)
    {
        _view = playerView;
    }
}
