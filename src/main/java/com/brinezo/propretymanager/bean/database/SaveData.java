/*
 * Keeps one session's selections in memory: the current user, a chosen company, a chosen company
 * and community for the shop side, and the list of bound companies. There are only plain getters
 * and setters with no checks. Each field stays null until its setter runs, and any value, null
 * included, is accepted.
 */
package com.brinezo.propretymanager.bean.database;

import com.brinezo.propretymanager.bean.AllCompanyInfo;
import com.brinezo.propretymanager.bean.CommunityInfo;
import com.brinezo.propretymanager.bean.CompanyInfo;
import com.brinezo.propretymanager.bean.UserInfo;

import java.util.List;

public class SaveData
{
    private UserInfo currentUser;

    private CompanyInfo chosenCompany;

    private AllCompanyInfo chosenCompanyForShop;

    private CommunityInfo chosenCommunityForShop;

    private List<CompanyInfo> list_boundCompany;

    public UserInfo getCurrentUser()
    {
        return currentUser;
    }

    public void setCurrentUser(UserInfo currentUser)
    {
        this.currentUser = currentUser;
    }

    public CompanyInfo getChosenCompany()
    {
        return chosenCompany;
    }

    public void setChosenCompany(CompanyInfo chosenCompany)
    {
        this.chosenCompany = chosenCompany;
    }

    public AllCompanyInfo getChosenCompanyForShop()
    {
        return chosenCompanyForShop;
    }

    public void setChosenCompanyForShop(AllCompanyInfo chosenCompanyForShop)
    {
        this.chosenCompanyForShop = chosenCompanyForShop;
    }

    public CommunityInfo getChosenCommunityForShop()
    {
        return chosenCommunityForShop;
    }

    public void setChosenCommunityForShop(CommunityInfo chosenCommunityForShop)
    {
        this.chosenCommunityForShop = chosenCommunityForShop;
    }

    public List<CompanyInfo> getList_boundCompany()
    {
        return list_boundCompany;
    }

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show
     * through getList_boundCompany.
     */
    public void setList_boundCompany(List<CompanyInfo> list_boundCompany)
    {
        this.list_boundCompany = list_boundCompany;
    }
}
