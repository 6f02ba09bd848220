// Stand-in for Acp (not served by any registry here): what to ask for and the texts shown around the request.
package com.mylhyl.acp;

public final class AcpOptions {
    final String[] permissions;
    final String rationalMessage;
    final String deniedMessage;

    private AcpOptions(Builder builder) {
        this.permissions = builder.permissions;
        this.rationalMessage = builder.rationalMessage;
        this.deniedMessage = builder.deniedMessage;
    }

    public static final class Builder {
        private String[] permissions = new String[0];
        private String rationalMessage = "此功能需要您授权，否则将不能正常使用";
        private String deniedMessage = "您拒绝了权限申请，此功能将不能正常使用，您可以去设置页面重新授权";

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions != null ? permissions.clone() : new String[0];
            return this;
        }

        public Builder setRationalMessage(String rationalMessage) {
            this.rationalMessage = rationalMessage;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
