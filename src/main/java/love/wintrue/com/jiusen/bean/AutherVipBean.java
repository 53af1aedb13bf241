/*
 * Carries two string values, authFee and authPayMode, through plain accessors; it implements
 * Serializable itself rather than extending BaseBean.
 */
package love.wintrue.com.jiusen.bean;

import java.io.Serializable;

public class AutherVipBean implements Serializable {
	 private String authFee;
	 private String authPayMode;
	public String getAuthFee() {
		return authFee;
	}
	public void setAuthFee(String authFee) {
		this.authFee = authFee;
	}
	public String getAuthPayMode() {
		return authPayMode;
	}
	public void setAuthPayMode(String authPayMode) {
		this.authPayMode = authPayMode;
	}
		
}
