package app.presenter;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.view.BaseView2;

public final class SwitchablePresenter extends BaseNetworkPresenter<BaseView2> {
    public final int kind;

    /**
     * Starts as a StrApiRepository1. The constructor replaces it for every kind except 1.
     */
    public Object model = new StrApiRepository1(0);

    public SwitchablePresenter(int kind) {
        this.kind = kind;
        // kind 1 keeps the bill repository, every other kind switches to the alternate one
        if (kind != 1) {
            this.model = new StrApiRepository1();
        }
    }

    @Override
    public void detach() {
        // Only kind 0 takes the first branch. Both branches run the base detach, then drop the
        // model.
        switch (this.kind) {
            case 0:
                super.detach();
                if ((ApiService) this.model != null) {
                    this.model = null;
                }
                break;
            default:
                super.detach();
                if ((StrApiRepository1) this.model != null) {
                    this.model = null;
                }
        }
    }
}
